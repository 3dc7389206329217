package com.alrania.androidapp.event;

/**
 * The subject of interest chosen and saved locally: its id and name.
 */
public class SaveLocalGanxinquEvent {
    private int id;
    private String name;

    public SaveLocalGanxinquEvent(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
