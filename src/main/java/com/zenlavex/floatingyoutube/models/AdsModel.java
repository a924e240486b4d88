/*
 * Declares an empty model type with no fields, constructors or methods.
 */
package com.zenlavex.floatingyoutube.models;

public class AdsModel {
}
