package com.fendatix.changan.bean;

import java.util.ArrayList;

/**
 * A group of car models of one brand: the group name and its models. models is an ArrayList
 * because the screen adds it to an ArrayList of ArrayLists as it is.
 */
public class CarModelTypeBean {

    private String name;
    private ArrayList<TestDriveCarModelBean> models;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<TestDriveCarModelBean> getModels() {
        return models;
    }

    public void setModels(ArrayList<TestDriveCarModelBean> models) {
        this.models = models;
    }
}
