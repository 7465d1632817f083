package com.mojang.brigadier.exceptions;

/** Stand-in for Brigadier's CommandSyntaxException (not served). */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
