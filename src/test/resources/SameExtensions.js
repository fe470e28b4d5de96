Validation = ThisObject.getExtensions() === ThisObject.getExtensions();
