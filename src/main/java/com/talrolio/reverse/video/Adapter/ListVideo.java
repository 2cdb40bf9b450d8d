/*
 * Plain holder for one video's path, display name and duration text, read by CreationAdapter when
 * binding a row. Note that the constructor takes path first, then name, then duration.
 */
package com.talrolio.reverse.video.Adapter;

public class ListVideo {
    String name,path,duration;
    public ListVideo(String path, String name, String duration) {
     this.path=path;
     this.name=name;
     this.duration=duration;
    }

    public String getDur() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
    public void setDur(String s) {
        this.duration=s;
    }

    public void setName(String s) {
        this.name=s;
    }

    public void setPath(String s) {
        this.path=s;
    }

}
