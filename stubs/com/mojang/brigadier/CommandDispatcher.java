package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Brigadier's CommandDispatcher (not served): walks literal trees word by word; a node the source may not use is not there for it. */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralArgumentBuilder<S> node = root;
        String[] words = input.trim().split(" +");
        for (int i = 0; i < words.length; i++) {
            node = node.child(words[i]);
            if (node == null || !node.getRequirement().test(source)) {
                throw new CommandSyntaxException((i == 0 ? "Unknown command" : "Incorrect argument for command") + " at position " + i + ": " + input);
            }
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source));
    }
}
