package app.jackpot.model;

public class CrashReporter {
}
