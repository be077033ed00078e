package calnolor.gesture;

/**
 * Integer resource ids.
 */
public final class IntegerRes
{
    public static final int editor = 2131689472;
    
    public static final int main = 2131689473;
}
