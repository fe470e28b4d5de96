Result.setValue(context, "name", Parameters.getValue(context, "Mode"));
Result.setValue(context, "owner", Parameters.getValue(context, "ThisObject"));
