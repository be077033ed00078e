/*
 * Holds integer ids of two XML resources as compile-time constants.
 */
package calnolor.gesture;

/**
 * XML resource ids.
 */
public final class XmlRes
{
    public static final int gtm_analytics = 2131099648;
    
    public static final int sl = 2131099649;
}
