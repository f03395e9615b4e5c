{"success":1,
 "events":[{"cat_name":"Music","cat_ID":"41"},{"cat_name":"Exhibition","cat_ID":"42"}],
 "offers":[{"cat_name":"Food","cat_ID":"51"},{"cat_name":"Shopping","cat_ID":"52"}],
 "classified":[{"cat_name":"Jobs","cat_ID":"61"},{"cat_name":"Property","cat_ID":"62"}],
 "events_id":"4","offers_id":"5","classifieds_id":"6"}
