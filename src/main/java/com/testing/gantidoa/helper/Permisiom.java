package com.testing.gantidoa.helper;

/**
 * The type of the category screen's dp field, which nothing calls.
 */
public class Permisiom {
}
