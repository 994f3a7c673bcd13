package cn.dalderel.nuwa;

/**
 * Empty marker class. Classes name it in dead code so that the patch loader keeps them out
 * of pre-verification.
 */
public class Hack {
}
