package app.core;

public final class ValidTypeChecker implements IntTester {
    public static final IntTester INSTANCE = new ValidTypeChecker();

    @Override
    public final boolean test(int i) {
        return i == 1 || i == 2;
    }
}
