/*
 * Serializable category record with a title (judul), id, url and playing flag. The constructor
 * sets each string to empty and the flag to false, so no getter returns null until a setter is
 * passed null. KategoriAdapter writes the flag when a row is tapped.
 */
package com.testing.gantidoa.helper;

import java.io.Serializable;

public class DataKategori implements Serializable {
    private String judul;
    private String id;
    private String url;
    private boolean isPlaying;

    public DataKategori() {
        setId("");
        setUrl("");
        setJudul("");
        setPlaying(false);
    }

    public String getJudul() {
        return judul;
    }

    public String getId() {
        return id;
    }

    public void setJudul(String name) {
        judul = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
