package com.torteTro.shootTaxi.data.network.model;

public class Payment {

    private double total;
    private double discount;

    public double getTotal() {
        return total;
    }

    public double getDiscount() {
        return discount;
    }
}
