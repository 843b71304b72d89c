/*
 * Declares accessor pairs for a headwear item's properties, each a realmGet$ getter with a
 * matching realmSet$ setter of the same type. An implementing class must supply every pair. Most
 * values are int or String; createTime and updateTime are long, and enable and used are primitive
 * booleans.
 */
package io.realm;

/**
 * Each setter takes exactly the type its getter returns, so a property's type must be changed in
 * both methods together.
 */
public interface HeadwearItemProxy {
    public int realmGet$headwearId();
    public void realmSet$headwearId(int value);
    public String realmGet$headwearName();
    public void realmSet$headwearName(String value);
    public int realmGet$seq();
    public void realmSet$seq(int value);
    public String realmGet$pic();
    public void realmSet$pic(String value);
    public int realmGet$version();
    public void realmSet$version(int value);
    public int realmGet$timeInterval();
    public void realmSet$timeInterval(int value);
    public int realmGet$price();
    public void realmSet$price(int value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$days();
    public void realmSet$days(int value);
    public int realmGet$showDays();
    public void realmSet$showDays(int value);
    public int realmGet$expireDays();
    public void realmSet$expireDays(int value);
    public int realmGet$showPrice();
    public void realmSet$showPrice(int value);
    public String realmGet$effect();
    public void realmSet$effect(String value);
    public String realmGet$originalPriceText();
    public void realmSet$originalPriceText(String value);
    public int realmGet$originalPrice();
    public void realmSet$originalPrice(int value);
    public boolean realmGet$enable();
    public void realmSet$enable(boolean value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public int realmGet$labelType();
    public void realmSet$labelType(int value);
    public String realmGet$redirectLink();
    public void realmSet$redirectLink(String value);
    public String realmGet$limitDesc();
    public void realmSet$limitDesc(String value);
    /**
     * canSend uses the boxed Boolean, so unlike enable and used it can be null; callers that unbox
     * it must handle null.
     */
    public Boolean realmGet$canSend();
    public void realmSet$canSend(Boolean value);
    public int realmGet$buyType();
    public void realmSet$buyType(int value);
    public int realmGet$renewPrice();
    public void realmSet$renewPrice(int value);
    public int realmGet$renewDays();
    public void realmSet$renewDays(int value);
    public boolean realmGet$used();
    public void realmSet$used(boolean value);
    public int realmGet$comeFrom();
    public void realmSet$comeFrom(int value);
}
