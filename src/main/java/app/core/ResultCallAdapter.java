package app.core;

public final class ResultCallAdapter implements retrofit2.Converter {

    public static final ResultCallAdapter INSTANCE = new ResultCallAdapter();

    @Override
    public Object convert(Object call) {
        ResponseContent content = (ResponseContent) call;
        return content.readText();
    }

}
