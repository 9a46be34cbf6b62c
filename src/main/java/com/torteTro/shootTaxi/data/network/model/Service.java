/*
 * One ride service offered for a trip: its id, name, image and marker, its seat capacity, the
 * pricing figures fixed, price, distance and calculator, and an estimated fare object. Gson fills
 * it from JSON, mapping provider_name and estimated_time through their annotations and the rest by
 * field name, while the setters let code build or adjust one locally. It is Serializable, so it
 * can travel in an Intent or Bundle; for that to succeed, every object it holds, EstimateFare
 * included, must be Serializable as well.
 */
package com.torteTro.shootTaxi.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Service implements Serializable {

    /**
     * Boxed, so a reply without an id leaves it null and getId returns null, while setId always
     * stores a value.
     */
    private Integer id;
    private String name;
    private String image;
    private String marker;
    private int capacity;
    private int status;
    @SerializedName("provider_name")
    private String providerName;
    @SerializedName("estimated_time")
    private String estimatedTime;
    private double fixed;
    private double price;
    private double distance;
    private String calculator;

    /**
     * Public and named after its JSON key, so Gson fills it without an annotation.
     */
    public EstimateFare estimated_fare;

    public EstimateFare getEstimated_fare() {
        return estimated_fare;
    }

    public void setEstimated_fare(EstimateFare estimated_fare) {
        this.estimated_fare = estimated_fare;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getMarker() {
        return marker;
    }

    public double getFixed() {
        return fixed;
    }

    public double getPrice() {
        return price;
    }

    public double getDistance() {
        return distance;
    }

    public String getCalculator() {
        return calculator;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }
}
