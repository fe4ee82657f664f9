/*
 * Holds the app-specific C2D_MESSAGE permission name as a constant for code that needs it.
 */
package com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.permission.C2D_MESSAGE";
    }
}
