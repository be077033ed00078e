/*
 * Integer ids of animation resources, held as compile-time constants.
 */
package calnolor.gesture;

public final class AnimRes
{
    public static final int promotion_push_up_in = 2130968576;
    
    public static final int promotion_push_up_out = 2130968577;
    
    public static final int shake = 2130968578;
}
