package cn.mivarex.jkom.entity;

/**
 * The id under which the server keeps a shared record.
 */
public class ShareID {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
