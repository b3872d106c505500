-- Stand-in (Supabase replacement): the pending-deletion gate's "Keep my account" calls
-- rpc cancel_account_deletion (no arguments) as the signed-in user; the scheduled deletion is
-- marked cancelled, so my_account_deletion reads it back as not pending.
create or replace function public.cancel_account_deletion()
returns jsonb language plpgsql security definer set search_path = public as $$
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  update public.account_deletions set status = 'cancelled'
   where user_id = auth.uid() and status = 'scheduled';
  return public.my_account_deletion();
end $$;
