// Stand-in for the lock-theme module's EventBus events: written from its callers in this app.
package com.tohsoft.lock.themes.utils;

public enum ModuleEvent {
    FINGER_AUTH_SUCCESS
}
