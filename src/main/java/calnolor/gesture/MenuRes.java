/*
 * Fixed ids of two menu resources, as constants for code.
 */
package calnolor.gesture;

/**
 * Menu resource ids.
 */
public final class MenuRes
{
    public static final int editor = 2131689472;
    
    public static final int main = 2131689473;
}
