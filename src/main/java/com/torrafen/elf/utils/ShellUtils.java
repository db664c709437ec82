package com.torrafen.elf.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * Runs a shell command (optionally as root) and collects its output.
 */
public class ShellUtils {

    public static class CommandResult {
        public int result = -1;
        public String output;
        public String error;
    }

    public static CommandResult execCommand(String command, boolean isRoot) {
        CommandResult cr = new CommandResult();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            os.writeBytes("\nexit\n");
            os.flush();
            cr.output = read(new BufferedReader(new InputStreamReader(process.getInputStream())));
            cr.error = read(new BufferedReader(new InputStreamReader(process.getErrorStream())));
            cr.result = process.waitFor();
        } catch (Exception e) {
            cr.error = String.valueOf(e.getMessage());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        if (cr.output == null) {
            cr.output = "";
        }
        return cr;
    }

    private static String read(BufferedReader reader) throws java.io.IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append('\n');
        }
        reader.close();
        return sb.toString();
    }
}
