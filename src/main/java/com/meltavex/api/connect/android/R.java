package com.meltavex.api.connect.android;

public final class R {}
