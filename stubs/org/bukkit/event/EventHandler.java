// Stand-in for org.bukkit.event.EventHandler (Bukkit server API).
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {

    /**
     * There is no ignoreCancelled element here, unlike Bukkit's annotation.
     */
    EventPriority priority() default EventPriority.NORMAL;
}
