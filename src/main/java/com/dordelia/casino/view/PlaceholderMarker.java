/*
 * Empty package-private class that has no fields, methods or constructors.
 */
package com.dordelia.casino.view;

class PlaceholderMarker {}
