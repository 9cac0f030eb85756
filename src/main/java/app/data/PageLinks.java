/*
 * Pairs the kbLink and h5Link strings for one page id in the map that PageLinksListener builds.
 */
package app.data;

public final class PageLinks {
    public String kbLink;
    public String h5Link;

    public PageLinks(String kbLink, String h5Link) {
        this.kbLink = kbLink;
        this.h5Link = h5Link;
    }

    public String getH5Link() {
        return h5Link;
    }

    public String getKbLink() {
        return kbLink;
    }
}
