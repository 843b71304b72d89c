package io.realm;

/**
 * Declares realmGet$/realmSet$ accessor pairs for a ranked user's fields. goldAmount is a long and
 * the rest are int or String.
 */
public interface RankUserProxy {
    public String realmGet$rankingType();
    public void realmSet$rankingType(String value);
    public int realmGet$uid();
    public void realmSet$uid(int value);
    public int realmGet$ranking();
    public void realmSet$ranking(int value);
    public long realmGet$goldAmount();
    public void realmSet$goldAmount(long value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$nick();
    public void realmSet$nick(String value);
    public int realmGet$gender();
    public void realmSet$gender(int value);
    public int realmGet$erbanNo();
    public void realmSet$erbanNo(int value);
    public int realmGet$experSeq();
    public void realmSet$experSeq(int value);
    public String realmGet$experUrl();
    public void realmSet$experUrl(String value);
    public int realmGet$charmSeq();
    public void realmSet$charmSeq(int value);
}
