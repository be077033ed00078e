/*
 * Fixed ids of three string resources, as constants for code that needs them.
 */
package calnolor.gesture;

/**
 * String resource ids, pinned in res/values/public.xml.
 */
public final class StringRes
{
    public static final int default_slider_message_gesture = 2131361792;
    
    public static final int default_slider_message_slide = 2131361793;
    
    public static final int slider_color = 2131361794;
}
