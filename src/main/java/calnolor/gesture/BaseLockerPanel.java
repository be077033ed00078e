package calnolor.gesture;

/**
 * Common base for lock-screen panels; subclasses decide how input is turned on and off.
 */
abstract class BaseLockerPanel
{
    final Locker locker;
    
    private BaseLockerPanel(final Locker locker) {
        this.locker = locker;
    }

    BaseLockerPanel(final Locker locker, final byte ignored) {
        this(locker);
    }
    
    abstract void setInputEnabled(final boolean p0);
}
