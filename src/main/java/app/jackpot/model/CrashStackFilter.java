package app.jackpot.model;

public class CrashStackFilter {
}
