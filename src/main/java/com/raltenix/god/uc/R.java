package com.raltenix.god.uc;

public final class R
{
    public static final class attr
    {
    }

    public static final class string
    {
        public static final int app_name = 2130903040;
    }

    public static final class drawable
    {
        public static final int app_icon = 2130837504;
    }

}
