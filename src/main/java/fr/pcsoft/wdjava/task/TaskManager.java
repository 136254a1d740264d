package fr.pcsoft.wdjava.task;

/** The application's manager of background tasks, as the UI thread's dispatcher keeps it. */
public class TaskManager
{
}
