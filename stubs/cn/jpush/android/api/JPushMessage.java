/*
 * Holds only the alias, nothing more.
 */
package cn.jpush.android.api;

/**
 * Stand-in for JPush's alias operation result.
 */
public class JPushMessage {

    private final String mAlias;

    public JPushMessage(String alias) {
        mAlias = alias;
    }

    public String getAlias() {
        return mAlias;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias=" + mAlias + "}";
    }
}
