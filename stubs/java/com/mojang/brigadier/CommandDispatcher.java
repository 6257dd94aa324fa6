// Stand-in for Brigadier's CommandDispatcher: literal commands run by their first word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> literals = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) { literals.put(command.getLiteral(), command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Only the first word selects a command; Brigadier parses the whole input against its
        // argument tree.
        LiteralArgumentBuilder<S> literal = literals.get(input.trim().split(" ")[0]);
        if (literal == null || literal.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return literal.getCommand().run(new CommandContext<>(source, input));
    }
}
