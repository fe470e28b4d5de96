throw new Error("broken rule");
