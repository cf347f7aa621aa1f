package cn.mivarex.jkom.entity;

/**
 * Posted when the current tester changes, so the tabs reload.
 */
public class MessageEvent {
    private int type;

    public MessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
