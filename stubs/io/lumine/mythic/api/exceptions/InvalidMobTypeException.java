// Stand-in for MythicMobs' InvalidMobTypeException: no mob type has that ID.
package io.lumine.mythic.api.exceptions;

public class InvalidMobTypeException extends Exception {

    public InvalidMobTypeException(String mobType) {
        super("Invalid mob type: " + mobType);
    }
}
