package com.calldorado.inappupdate

/**
 * Marks a screen that shows the in-app update's progress and prompts.
 */
interface InAppUpdateListener
