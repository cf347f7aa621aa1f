package cn.mivarex.jkom.entity;

/**
 * The newest app version: its file, its explanation and whether the update is forced (1).
 */
public class VersionUpdate {
    private String url;
    private String explainState;
    private int versionUpdate;

    public String getUrl() {
        return url;
    }

    public String getExplainState() {
        return explainState;
    }

    public int getVersionUpdate() {
        return versionUpdate;
    }
}
