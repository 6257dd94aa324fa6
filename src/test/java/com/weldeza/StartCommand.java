/*
 * Runs the game as a separate JVM with the Knot launcher in a fresh temporary game directory,
 * feeds console commands on its standard input and hands back what it printed. write and read work
 * on files in that directory's config folder, so tests seed config and log files before the run
 * and inspect them after. run appends quit and returns all output; each splits it by the game's
 * echoed "> " prompt lines into one string per input line.
 */
package com.weldeza;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** The README's start command, run in a game dir of its own with console lines on its input. */
final class StartCommand {
    /**
     * A new temporary directory for each instance, so tests share no config or log files.
     */
    final Path gameDir;

    StartCommand() throws IOException {
        gameDir = Files.createTempDirectory("moonwalk");
        // write resolves into config, and Files.writeString does not create missing parent
        // folders.
        Files.createDirectories(gameDir.resolve("config"));
    }

    Path config(String name) { return gameDir.resolve("config").resolve(name); }

    /**
     * Returns this so several files can be written before run or each.
     */
    StartCommand write(String name, String text) throws IOException {
        Files.writeString(config(name), text);
        return this;
    }

    String read(String name) throws IOException { return Files.readString(config(name)); }

    /** Feeds the lines, then quit; returns all it printed. */
    String run(String... lines) throws Exception { return launch(List.of(), String.join("\n", lines) + "\nquit\n"); }

    /** Feeds the lines, then quit; returns what each line printed, by the line's index. */
    String[] each(String... lines) throws Exception {
        // Splits at each echoed "> command" line; part 0 is the startup output, so "boot\n>
        // tick\nA\n> quit\n" with one line gives ["boot\n", "A\n", ""] and returns ["A\n"]; the
        // quit part is dropped.
        String[] parts = run(lines).split("(?m)^> .*\n", -1);
        return java.util.Arrays.copyOfRange(parts, 1, lines.length + 1);
    }

    String launch(List<String> properties, String input) throws Exception {
        // Uses the java binary of the JVM running the tests, with the Mixin class loader as system
        // class loader and the game dir passed as a property.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Xshare:off", "-Djava.system.class.loader=net.fabricmc.loader.impl.launch.MixinClassLoader",
                "-Dfabric.gameDir=" + gameDir));
        command.addAll(properties);
        // The class path is relative, so tests must run with the project root as working
        // directory.
        command.addAll(List.of("-cp", "target/classes" + File.pathSeparator + "target/lib/*", "net.fabricmc.loader.impl.launch.Knot"));
        // Error output is merged in, so errors are in the returned text.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            // The input is written in full and the stream closed, so the game sees end of input
            // after quit.
            in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        // Reads until the child process closes its output.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A nonzero exit fails the test with the full output attached.
        if (process.waitFor() != 0) throw new AssertionError("exit " + process.exitValue() + "\n" + out);
        return out;
    }
}
