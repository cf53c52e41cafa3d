/*
 * Declaration order matters: TraceLog compares levels by ordinal, with Off lowest and Verbose
 * highest.
 */
package torlaDex.Utility;

public enum TraceLevel {
    Off,
    Error,
    Warning,
    Info,
    Verbose
}
