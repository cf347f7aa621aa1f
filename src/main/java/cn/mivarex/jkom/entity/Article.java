package cn.mivarex.jkom.entity;

/**
 * An article of the discovery tab.
 */
public class Article {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
