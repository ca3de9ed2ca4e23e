package com.meltavex.j;

public final class R {}
