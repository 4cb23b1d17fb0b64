package com.zenlavel.yunjiwan.entity;

/**
 * An app event sent over EventBus: a code (the Constant.* event codes), an optional flag and an
 * optional payload. Built with {@link Builder}.
 */
public class EventMessage<T> {
    private final int code;
    private final String flag;
    private final T event;

    public EventMessage(int code, String flag, T event) {
        this.code = code;
        this.flag = flag;
        this.event = event;
    }

    public int getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public T getEvent() {
        return event;
    }

    public static class Builder<T> {
        private int code;
        private String flag;
        private T event;

        public Builder<T> setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder<T> setFlag(String flag) {
            this.flag = flag;
            return this;
        }

        public Builder<T> setEvent(T event) {
            this.event = event;
            return this;
        }

        public EventMessage<T> create() {
            return new EventMessage<>(code, flag, event);
        }
    }
}
