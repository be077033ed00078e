/*
 * Base for lock panels, holding the locker and an input on/off switch.
 */
package calnolor.gesture;

abstract class BaseLockerPanel
{
    final Locker locker;
    
    BaseLockerPanel(final Locker locker) {
        this.locker = locker;
    }
    
    abstract void setInputEnabled(final boolean enabled);
}
