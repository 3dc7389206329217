package com.alrania.androidapp.event;

/**
 * Posted after login so the subject tabs are rebuilt from the stored lists.
 */
public class SaveLocalGanxinquEvent2 {
}
