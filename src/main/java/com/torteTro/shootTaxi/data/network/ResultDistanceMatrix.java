/*
 * Gson-mapped shape of a distance-matrix reply: a status plus rows, each row holding a list of
 * elements. ValueItem pairs display text with a numeric value, and DistanceElement groups
 * distance, duration and its own status.
 */
package com.torteTro.shootTaxi.data.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultDistanceMatrix {

    @SerializedName("rows")
    public List<InfoDistanceMatrix> rows;

    @SerializedName("status")
    public String status;

    public class InfoDistanceMatrix {
        @SerializedName("elements")
        public List elements;

        public class ValueItem {

            @SerializedName("text")
            public String text;

            /**
             * Stored as long so large numeric amounts fit; text holds the human-readable form.
             */
            @SerializedName("value")
            public long value;
        }

        public class DistanceElement {

            @SerializedName("distance")
            public ValueItem distance;

            @SerializedName("duration")
            public ValueItem duration;

            @SerializedName("status")
            public String status;

        }
    }
}
