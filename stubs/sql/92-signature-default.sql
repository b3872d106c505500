-- The profile's signature job keeps one default signature per kind (60-offers-sign.sql), which
-- signing an offer uses: the one saved last. The app saves a signature without choosing it.
create or replace function private.user_signatures_default() returns trigger
language plpgsql security definer set search_path = public as $$
begin
  update public.user_signatures set is_default = false
   where user_id = new.user_id and kind = new.kind and is_default;
  new.is_default := true;
  return new;
end $$;

create trigger user_signatures_default before insert on public.user_signatures
  for each row execute function private.user_signatures_default();
