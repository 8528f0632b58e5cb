/*
 * Plain Serializable holder of four strings for one app entry. The setters store whatever they are
 * given, including null, so the non-null start set by the constructor lasts only until a setter
 * receives null.
 */
package com.testing.gantidoa.helper;

import java.io.Serializable;

/**
 * One other app of the exit dialog. The constructor sets empty strings, so the getters start out
 * non-null.
 */
public class AdsContent implements Serializable {
    private String tampilkan;
    private String apptitle;
    private String image;
    private String url;

    /**
     * The no-argument constructor is the only one, so every instance starts with all four fields
     * as "".
     */
    public AdsContent() {
        setTampilkan("");
        setApptitle("");
        setImage("");
        setUrl("");
    }

    public String getTampilkan() {
        return tampilkan;
    }

    public void setTampilkan(String tampilkan) {
        this.tampilkan = tampilkan;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
