/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brilania.app;

class AppController_ComponentTreeDeps {}
